package billing

import app.user.NewsApiService

/**
 * 购买成功进行验单处理
 * @param receiptJson HashMap<String, Any>
 * @return 验单结果
 */
internal suspend fun NewsApiService.handlePurchaseLambda(receiptJson: HashMap<String, Any>): Any? {
    // The verification result is returned as given and may be null.
    return verifyPayOrder(receiptJson)
}
