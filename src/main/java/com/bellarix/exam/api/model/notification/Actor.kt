package com.bellarix.exam.api.model.notification

/**
 * Who caused a notification; nothing reads its fields yet.
 */
class Actor
