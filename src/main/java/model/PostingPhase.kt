package model

/**
 * Where a posting stands in the service. DONE is set once its last step has been started;
 * CANCEL once the writer cancelled it; FAIL once a step reported an error.
 */
enum class PostingPhase {
    READY,
    RUNNING,
    DONE,
    CANCEL,
    FAIL
}
