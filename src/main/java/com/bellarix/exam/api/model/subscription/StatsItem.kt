package com.bellarix.exam.api.model.subscription

/**
 * A statistic of a subject; nothing reads its fields yet.
 */
class StatsItem
