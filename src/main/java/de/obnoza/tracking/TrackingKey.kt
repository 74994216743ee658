/*
 * Lists the analytics event names the app reports; each constant carries the string that
 * TrackingAnalytics.track(key) places in a TrackingEvent.
 */
package de.obnoza.tracking

/**
 * Only value reaches the tools, so renaming a constant leaves events unchanged, but editing a
 * value changes the key every tool receives.
 */
enum class TrackingKey(val value: String) {
    APP_LAUNCHED("app_launch"),
    /**
     * Values are prefixed by screen area, e.g. spots_, tips_, scan_, tickets_, plan_, tours_ and
     * bundles_; constant names do not always follow the same grouping.
     */
    SPOT_MAP_VIEW("spots_open_view"),
    SPOT_DETAIL_MAP_CLICK("spots_spot_detail_show"),
    SPOT_LIST_MAP_OPEN_FILTER("spots_filter_open"),
    SPOT_LIST_MAP_OPEN_FILTER_CATEGORY_SELECTED("spots_category_filtered"),
    SPOT_LIST_MAP_OPEN_FILTER_DISTRICT_SELECTED("spots_district_filtered"),
    SPOT_LIST_SWITCH_VIEW("spots_change_view"),
    LIKE_SPOT("spots_spot_liked"),
    LIKE_SPOT_DETAIL("spots_spot_detail_liked"),
    SPOT_DETAIL_OPEN("spots_spot_opened"),
    SPOT_DETAIL_INFO_OPEN("spots_spot_detail_info"),
    SPOT_DETAIL_FACTS_OPEN("spots_spot_detail_facts"),
    SPOT_DETAIL_ROUTE_OPEN("spots_spot_detail_route"),
    SPOT_DETAIL_ARTICLE_OPEN("spots_spot_detail_articles"),
    /**
     * Shares its value with TOUR_VIEW_DETAIL_SPOT_CLICK, so tools receive the identical key from
     * both.
     */
    SPOT_DETAIL_TOUR_OPEN("tours_tour_open_spot"),
    TIPS_VIEW("tips_open_view"),
    TIPS_VIEW_ARTICLE("tips_articles"),
    TIPS_VIEW_GUIDES("tips_guides"),
    TIPS_VIEW_ARTICLE_OPEN("tips_articles_opened"),
    TIPS_VIEW_GUIDE_OPEN("tips_guides_opened"),
    SCAN_VIEW("scan_open_view"),
    SCAN_VIEW_CODE_SCANNED("scan_code_scanned"),
    SCAN_VIEW_RESULT_LIKED("scan_search_result_liked"),
    SCAN_VIEW_RESULT_TICKET_CLICK("scan_search_result_ticket_tap"),
    TICKET_VIEW("tickets_open_view"),
    TICKET_VIEW_OPEN("tickets_ticket_tap"),
    PLAN_VIEW("plan_open_view"),
    PLAN_MOVE_SINGLE("plan_spot_move_single"),
    PLAN_MOVE_MULTI("plan_spot_move_multiselect"),
    PLAN_CHANGE_DATES("plan_change_dates"),
    PLAN_SETTING_OPEN("plan_menu_opened"),
    PLAN_SETTING_SHOP_CLICK("plan_menu_shop_tap"),
    TOUR_VIEW("tours_view_opened"),
    TOUR_VIEW_TAP("tours_view_tour_tap"),
    TOUR_VIEW_DETAIL_OPEN("tours_tour_opened"),
    TOUR_VIEW_DETAIL_BUY_BUTTON("tours_buy_button_tap"),
    TOUR_VIEW_DETAIL_FAV_BUTTON("tours_tour_like_tap"),
    TOUR_VIEW_DETAIL_SPOT_CLICK("tours_tour_open_spot"),
    /**
     * Its value uses the product_ prefix instead of tours_.
     */
    TOUR_VIEW_DETAIL_PURCHASE_SUCCESS("product_purchase_success"),
    BUNDLE_VIEW_DETAIL_OPEN("bundles_bundle_opened"),
    BUNDLE_VIEW_DETAIL_TOUR_CLICK("bundles_bundle_open_tour"),
    /**
     * Despite the BUNDLE_ name, its value sits under the tours_ prefix.
     */
    BUNDLE_VIEW_TAP("tours_view_bundle_tap"),
    BUNDLE_VIEW_DETAIL_BUY_BUTTON("tours_bundle_buy_button_tap")
}
