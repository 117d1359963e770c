package app.membership2

/**
 * What the link of a MembershipInfoView row does; PaymentActionHandler and
 * MembershipActionHandler act on it. None is a row without an action.
 */
enum class MembershipAction {
    None,
    ChangePaymentMethod,
    PaymentLookup,
    AppStorePayment,
    GooglePlayPayment,
    PaymentHandle,
    CancelMembership,
    CouponLinkGuide,
    GiftCoupon,
    ChangePlan,
    BenefitUtil,
    /** The next-payment row of a membership whose cancellation is reserved: resumes it. */
    ResumeMembership
}
