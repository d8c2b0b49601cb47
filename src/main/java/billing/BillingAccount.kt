package billing

import app.user.UserCenter

/** The account a purchase is made for (BillingFlowParams' obfuscated account id): the signed-in user's id, "" for none. */
fun BillingClientWrapper.getAccountId(): String = UserCenter.getUser()?.id?.toString() ?: ""
