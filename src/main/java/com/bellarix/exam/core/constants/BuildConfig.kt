package com.bellarix.exam.core.constants

class BuildConfig {
    companion object {
        /**
         * Both modes are set to production; only MODE_DEV or MODE_PROD are valid values.
         */
        const val PAYTM_MODE = AppConstants.MODE_PROD // Valid Values - AppConstants.MODE_DEV, AppConstants.MODE_PROD
        const val API_MODE = AppConstants.MODE_PROD // Valid Values - AppConstants.MODE_DEV, AppConstants.MODE_PROD
    }
}
