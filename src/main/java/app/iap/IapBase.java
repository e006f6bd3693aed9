package app.iap;

/**
 * In-app abstract class.
 */
public abstract class IapBase {
    /**
     * This class shall declare an enumeral constant of the integer type to
     * operate a service in Test or Real mode
     */
    public enum OperationMode {
        /**
         * These int values are what getValue returns. IapHelper stores them in mode, where
         * production (0) is the default.
         */
        OPERATION_MODE_TEST_FAILURE(-1),

        /**
         * @brief       실제 환경 구매 가동
         * @details     실제 구매 가동 <br>
         *              <br>
         */
        OPERATION_MODE_PRODUCTION(0),

        OPERATION_MODE_TEST(1),

        OPERATION_MODE_BETA(2);

        /**
         * @brief       운행 모드 값 설정 <br>
         */
        private final int value;

        /**
         * @param value     {@link #getValue() getValue}<br>
         *                  Operation Mode
         */
        OperationMode(final int value) {
            // The value is fixed per constant; -1 is the only negative one.
            this.value = value;
        }

        /**
         * @brief           운행 모드 값을 반환한다 <br>
         */
        public int getValue() {
            return value;
        }
    }
}
