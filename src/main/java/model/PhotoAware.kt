package model

/**
 * Marks posting data that may hold photos to upload, so PhotoUploadTask may run on it.
 */
interface PhotoAware
