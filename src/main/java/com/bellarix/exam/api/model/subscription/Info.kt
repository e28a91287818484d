package com.bellarix.exam.api.model.subscription

/**
 * Extra information of a subscription; nothing reads its fields yet.
 */
class Info
