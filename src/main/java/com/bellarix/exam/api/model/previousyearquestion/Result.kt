package com.bellarix.exam.api.model.previousyearquestion

/**
 * One question of a previous year paper page; nothing reads its fields yet.
 */
class Result
