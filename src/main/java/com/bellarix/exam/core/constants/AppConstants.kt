/*
 * Holds the app's shared string constants as compile-time const values in a companion object. They
 * are inlined where used, so a change takes effect only after dependent code is recompiled.
 * BuildConfig picks from the MODE_ pair to set its payment and API modes.
 */
package com.bellarix.exam.core.constants

class AppConstants {
    companion object {
        /**
         * Screen and item type keys; no two TYPE_ values are equal, so each value maps back to one
         * constant, and new keys should stay distinct.
         */
        const val TYPE_ADD_REMOVE_SUBJECT_TEACHER = "add_remove_subject_teacher"
        const val TYPE_ADD_REMOVE_SUBJECT_STUDENT = "add_remove_subject_student"
        const val TYPE_TEST_SERIES = "test_series"
        const val TYPE_STUDY_MATERIALS = "study_materials"
        const val TYPE_FOLDER = "type_folder"
        const val TYPE_REPORT_CARD = "report_card"
        const val TYPE_MY_ORDERS = "my_orders"
        const val TYPE_CONTENT = "content"
        const val TYPE_OFFLINE_CONTENT = "offline_content"
        const val TYPE_ONLINE_TEST = "online_test"
        const val TYPE_ONLINE_TEST_REVIEW = "online_test_review"
        const val TYPE_ONLINE_TEST_RETAKE = "online_test_retake"
        const val TYPE_ONLINE_TEST_TAKE_MORE = "online_test_take_more"
        const val TYPE_TAKE_TEST = "take_test"
        const val TYPE_PREVIOUS_YEAR_QUESTION = "previous_year_question"
        const val TYPE_NEWS_UPDATE = "new_update"
        const val TYPE_CONTACT_US = "contact_us"
        const val TYPE_PLAY_VIDEO = "play_video"
        const val TYPE_VIDEO = "video"
        const val TYPE_WALLET = "wallet"
        const val TYPE_REFER_EARN = "refer_earn"
        const val TYPE_HOMEWORK_HELP = "homework_help"
        const val TYPE_PRACTICE = "practice"
        const val TYPE_EXTERNAL_LINK = "external_link"
        const val TYPE_SUBJECT = "subject"
        const val TYPE_CATEGORY = "category"
        const val TYPE_CONTENT_TYPE = "content_type"
        const val TYPE_CONTENT_LOCKED = "content_type_locked"
        const val TYPE_CONTENT_UNLOCKED = "content_type_unlocked"
        const val TYPE_RESOURCES = "type_resources"
        const val TYPE_USER_SUBSCRIPTION_LINK = "user_subscription_link"
        const val TYPE_LOGOUT = "logout"
        const val TYPE_TEST_SERIES_LIST = "test_series_list"

        const val INSET_TYPE_KEY = "inset_type"
        const val USER_TYPE_TEACHER = "teacher"
        const val USER_TYPE_STUDENT = "student"
        const val USER_TYPE_PARENT = "parent"
        const val INSET = "inset"

        /**
         * Fixed web page addresses; the refund policy points into the terms page and differs from
         * URL_TOS only by its fragment.
         */
        const val URL_PRIVACY_POLICY = "https://learnhub.example/privacy-policy.html"
        const val URL_REFUND_POLICY = "https://learnhub.example/tos.html#refund"
        const val URL_TOS = "https://learnhub.example/tos.html"
        const val URL_ABOUT_US = "https://learnhub.example/about-us.html"
        const val URL_CONTACT_US = "https://learnhub.example/contactus/"

        const val CART_TYPE_SUBSCRIPTION = "subscription"
        const val CART_META_TYPE = "minus"

        const val PREFS_INBOX_UNREAD_COUNT = "inbox_unread_count"
        const val PREFS_NOTIFICATION_UNREAD_COUNT = "notification_unread_count"
        const val PREFS_CART_ITEM_COUNT = "cart_item_count"

        /**
         * These are the only two values BuildConfig lists as valid for PAYTM_MODE and API_MODE;
         * both are currently set to MODE_PROD.
         */
        const val MODE_PROD = "production"
        const val MODE_DEV = "development"

        const val STATUS_DOWNLOAD_SUCCESS = "success"
        const val STATUS_DOWNLOAD_ERROR = "error"

        // Paytm
        const val PAYTM_DEV_CHECKSUM_URL = "https://api.learnhub.example/paytm/generatestagingchecksum.cgi"
        /**
         * Payment gateway settings come in dev and prod pairs, except the shared channel id; both
         * callback URLs end with an empty ORDER_ID= query parameter, so an order id has to follow.
         */
        const val PAYTM_PROD_CHECKSUM_URL = "https://api.learnhub.example/paytm/generatechecksum.cgi"
        const val PAYTM_DEV_MID = "YOUR_PAYTM_DEV_MID"
        const val PAYTM_PROD_MID = "YOUR_PAYTM_PROD_MID"
        const val PAYTM_CHANNEL_ID = "WAP"
        const val PAYTM_DEV_WEBSITE = "APPSTAGING"
        const val PAYTM_PROD_WEBSITE = "YOUR_PAYTM_PROD_WEBSITE"
        const val PAYTM_DEV_CALLBACK_URL = "https://securegw-stage.paytm.in/theia/paytmCallback?ORDER_ID="
        const val PAYTM_PROD_CALLBACK_URL = "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID="
        const val PAYTM_DEV_INDUSTRY_TYPE = "Retail"
        const val PAYTM_PROD_INDUSTRY_TYPE = "Retail109"

        /**
         * Two distinct database file names are kept, the legacy one beside the current one.
         */
        const val LEGACY_DATABASE_NAME = "_ionicstorage"
        const val DATABASE_NAME = "learnhub.db"
        /**
         * These test generator keys sit outside the TYPE_ block above but follow the same
         * distinct-value rule.
         */
        const val TYPE_TEST_GENERATOR = "test_generator"
        const val TYPE_TEST_GENERATOR_VIDEO = "test_generator_video"
    }
}
