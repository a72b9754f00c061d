/*
 * Defines the fixed set of tracked user actions, each constant carrying a category string and an
 * action string that together identify one event. Constants are grouped by screen or feature, and
 * the same action words, such as open_page, open_details, click_through, slide_through, save and
 * register, recur across many categories. An action therefore only identifies an event together
 * with its category. Checked pair by pair, no two constants share the same category and action.
 */
package com.telrovik.multiplussuperkartica.util

/**
 * The reported values come from these two constructor arguments, not from the constant name, so
 * renaming a constant changes nothing it carries, while editing a string does. Entries keep
 * declaration order for ordinal() and values(); appending keeps existing ordinals, but inserting
 * in the middle shifts every later one.
 */
enum class AnalyticsEvent(
    val category: String,
    val action: String
) {
    // LOG_IN events
    LOGIN_OPEN_PAGE("log_in", "open_page"),
    /**
     * Shares the log_in category with the page-open event above, so only the action tells the two
     * apart.
     */
    LOGIN_SCAN_BARCODE("log_in", "scan_barcode"),

    // USER SIGN IN events
    USER_SIGN_IN("user", "sign_in"),
    /**
     * Sign-in, its error and the later USER_SIGN_OUT all use the user category rather than log_in.
     */
    USER_SIGN_IN_ERROR("user", "sign_in_error"),

    // RESET PASSWORD events
    RESET_PASSWORD_OPEN_PAGE("reset_password", "open_page"),
    RESET_PASSWORD_RESET("reset_password", "reset"),
    RESET_PASSWORD_RESET_ERROR("reset_password", "reset_error"),

    // REGISTRATION events
    REGISTRATION_OPEN_PAGE("registration", "open_page"),

    // MISSING DATA POPUP events
    MISSING_DATA_POPUP_POSTPONE("missing_data_popup", "postpone"),
    /**
     * Popup events use their own category, while the two registration entries just below still
     * report the registration category.
     */
    MISSING_DATA_POPUP_EDIT("missing_data_popup", "edit"),
    /**
     * Declared under the popup heading, but its registration category groups it with
     * REGISTRATION_OPEN_PAGE.
     */
    REGISTRATION_REGISTER("registration", "register"),
    REGISTRATION_SAVE("registration", "save"),

    // HOME PAGE events
    HOMEPAGE_OPEN_PAGE("homepage", "open_page"),
    /**
     * Unlike HOMEPAGE_OPEN_PAGE, the homepage widgets each carry their own homepage_ prefixed
     * category. Because they all share slide_through, only the category tells them apart, for
     * example homepage_coupons versus homepage_news.
     */
    HOMEPAGE_TUTORIAL("homepage_tutorial", "button_click"),
    HOMEPAGE_SLIDE_PERSONAL_OFFER("homepage_top5", "slide_through"),
    /**
     * Shares homepage_top5 with the slide event above and differs from it only by click_through.
     */
    HOMEPAGE_CLICK_PERSONAL_OFFER("homepage_top5", "click_through"),
    HOMEPAGE_SLIDE_COUPONS("homepage_coupons", "slide_through"),
    HOMEPAGE_SLIDE_CATALOGS("homepage_catalogs", "slide_through"),
    HOMEPAGE_SLIDE_OFFERS("homepage_offers", "slide_through"),
    HOMEPAGE_SLIDE_CHALLENGES("homepage_challenges", "slide_through"),
    HOMEPAGE_SLIDE_NEWS("homepage_news", "slide_through"),

    // NOTIFICATIONS events
    NOTIFICATIONS_OPEN_PAGE("notifications", "open_page"),
    /**
     * Notifications keeps click_through and open_details as two separate events in the same
     * category.
     */
    NOTIFICATIONS_OPEN_DETAILS_CLICK_THROUGH("notifications", "click_through"),
    NOTIFICATIONS_OPEN_DETAILS("notifications", "open_details"),
    NOTIFICATIONS_DELETE("notifications", "delete_notification"),

    // MAIN CHALLENGES events
    MAIN_CHALLENGES_OPEN_PAGE("main_challenge", "open_details"),
    MAIN_CHALLENGES_CLICK_THROUGH("main_challenge", "click_through"),

    // CHALLENGES events
    CHALLENGES_OPEN_PAGE("challenge", "open_page"),
    CHALLENGES_OPEN_DETAILS("challenge", "open_details"),
    CHALLENGES_ACCEPT("challenge", "accept"),
    CHALLENGES_CLICK_THROUGH("challenge", "click_through"),

    // COUPONS events
    COUPONS_OPEN_PAGE("coupons", "open_page"),
    COUPONS_OPEN_DETAILS("coupons", "open_details"),
    COUPONS_ADD_FAVORITES("coupons", "add_favorites"),
    COUPONS_REMOVE_FAVORITES("coupons", "remove_favorites"),
    COUPONS_ADD_FILTER("coupons", "add_filter"),
    COUPONS_REMOVE_FILTER("coupons", "remove_filter"),
    COUPONS_CLICK_THROUGH("coupons", "click_through"),

    // OFFERS events
    OFFERS_OPEN_PAGE("offers", "open_page"),
    OFFERS_OPEN_DETAILS("offers", "open_details"),
    OFFERS_CLICK_THROUGH("offers", "click_through"),

    // NEWS events
    NEWS_OPEN_PAGE("news", "open_page"),
    NEWS_OPEN_DETAILS("news", "open_details"),
    NEWS_CLICK_THROUGH("news", "click_through"),

    // CATALOGS events
    CATALOGS_OPEN_PAGE("catalogs", "open_page"),
    CATALOGS_CLICK_THROUGH("catalogs", "click_through"),

    // BARCODE events
    BARCODE_OPEN("barcode", "open_barcode"),

    // MENU events
    MENU_OPEN("menu", "open_page"),

    // CLUBS events
    CLUBS_OPEN_PAGE("clubs", "open_page"),

    // CLUB PROFILE events
    CLUB_PROFILE_OPEN_PAGE("club_profile", "open_page"),
    CLUB_PROFILE_REGISTER("club_profile", "register"),
    CLUB_PROFILE_SAVE("club_profile", "save"),
    CLUB_PROFILE_REMOVE_MEMBER("club_profile", "delete_member"),

    // TRANSACTIONS events
    TRANSACTIONS_OPEN_PAGE("transactions", "open_page"),
    TRANSACTIONS_OPEN_DETAILS("transactions", "open_details"),
    TRANSACTIONS_ADD_FILTER("transactions", "add_filter"),
    TRANSACTIONS_SHOW_LIST("transactions", "show_list"),
    TRANSACTIONS_DOWNLOAD_DOCUMENT("transactions", "download_document"),

    // MY PROFILE events
    MY_PROFILE_OPEN_PAGE("my_profile", "open_page"),
    MY_PROFILE_SAVE("my_profile", "save"),

    // ACCOUNT INFO events
    ACCOUNT_INFO_OPEN_PAGE("account_info", "open_page"),
    ACCOUNT_INFO_MAIN_MEMBER_REQUEST("account_info", "main_member_request"),
    ACCOUNT_INFO_JOIN_ACCOUNT("account_info", "join_account"),
    ACCOUNT_INFO_REMOVE_MEMBER("account_info", "remove_member"),

    // CONTACT CONSENTS events
    CONTACT_CONSENTS_OPEN_PAGE("contact_consents", "open_page"),
    CONTACT_CONSENTS_SAVE("contact_consents", "save"),

    // ABOUT PROGRAM events
    ABOUT_PROGRAM_OPEN_PAGE("about_program", "open_page"),
    /**
     * Each about-screen entry gets its own about_ prefixed category, and all of them use
     * open_page; the strings are carried exactly as written.
     */
    PROGRAM_REGULATIONS_OPEN_PAGE("about_pravila_programa", "open_page"),
    FAQ_OPEN_PAGE("about_faq", "open_page"),
    SENIOR_OPEN_PAGE("about_senior_klub", "open_page"),
    PLATNA_KARTICA_OPEN_PAGE("about_platna_kartica", "open_page"),
    PRIVATNOST_OPEN_PAGE("about_pravila_privanosti", "open_page"),
    /**
     * about_partneri is a different category from partners, which PARTNERS_OPEN_PAGE uses.
     */
    PARTNERI_OPEN_PAGE("about_partneri", "open_page"),

    // CHANGE PASSWORD events
    CHANGE_PASSWORD_OPEN_PAGE("change_password", "open_page"),
    CHANGE_PASSWORD_SAVE("change_password", "save"),

    // IN STORE events
    IN_STORE_OPEN_PAGE("in_store", "open_page"),

    // SAVINGS events
    SAVINGS_OPEN_PAGE("savings", "open_page"),
    SAVINGS_CHANGE_YEAR("savings", "change_year"),

    // USER SIGN OUT events
    USER_SIGN_OUT("user", "sign_out"),

    // DONATIONS events
    DONATIONS_OPEN_PAGE("donations", "open_page"),
    /**
     * Reports open_details in the donations category, making it the detail counterpart of
     * DONATIONS_OPEN_PAGE despite the similar name.
     */
    DONATION_OPEN_PAGE("donations", "open_details"),
    DONATION_DONATE("donations", "donate"),

    // PARTNERS events
    PARTNERS_OPEN_PAGE("partners", "open_page"),


    // PRIZE GAME LIST events
    PRIZE_GAME_LIST_OPEN_PAGE("prize_game_list", "open_page"),

    // PRIZE GAME events
    PRIZE_GAME_OPEN_PAGE("prize_game", "open_page"),
    PRIZE_GAME_REGISTER("prize_game", "register"),


    // PROFILE ADMINISTRATION events
    PROFILE_ADMINISTRATION_OPEN_PAGE("profile_administration", "open_page"),

    // MEMBER DELETION events
    MEMBER_DELETION_OPEN_PAGE("member_deletion", "open_page"),
    /**
     * Reports remove_member, the same action word used by ACCOUNT_INFO_REMOVE_MEMBER and
     * MY_ACCOUNT_REMOVE, so only the category tells them apart. CLUB_PROFILE_REMOVE_MEMBER uses
     * delete_member instead.
     */
    MEMBER_DELETION_DELETE_MEMBER("member_deletion", "remove_member"),

    // PERSONAL OFFERS events
    PERSONAL_OFFERS_OPEN_PAGE("personal_offers", "open_page"),

    // CONTACT CENTER events
    CONTACT_CENTER_OPEN_PAGE("contact_center", "open_page"),

    // COMMUNICATION CHANNEL events
    COMMUNICATION_OPEN_PAGE("communication_channel", "open_page"),
    COMMUNICATION_SAVE("communication_channel", "save"),

    // MY ACCOUNT events
    MY_ACCOUNT_OPEN_PAGE("my_account", "open_page"),
    /**
     * The join steps (request, scan, cancel, confirm and reject) all share the my_account category
     * and a join_account_ action prefix.
     */
    MY_ACCOUNT_JOIN("my_account", "join_account_request"),
    MY_ACCOUNT_JOIN_BARCODE("my_account", "join_account_scan_barcode"),
    MY_ACCOUNT_JOIN_CANCEL("my_account", "join_account_cancel"),
    MY_ACCOUNT_JOIN_CONFIRM("my_account", "join_account_confirm"),
    MY_ACCOUNT_JOIN_REJECT("my_account", "join_account_reject"),



    /**
     * The main-member steps use main_member_ actions. main_member_request also appears under
     * account_info, and the two differ only by category.
     */
    MY_ACCOUNT_MAIN_JOIN("my_account", "main_member_request"),
    MY_ACCOUNT_MAIN_JOIN_CANCEL("my_account", "main_member_cancel"),
    MY_ACCOUNT_MAIN_JOIN_CONFIRM("my_account", "main_member_confirm"),
    MY_ACCOUNT_MAIN_JOIN_REJECT("my_account", "main_member_reject"),

    MY_ACCOUNT_REMOVE("my_account", "remove_member"),
    MY_ACCOUNT_LEAVE("my_account", "leave_account"),

}
