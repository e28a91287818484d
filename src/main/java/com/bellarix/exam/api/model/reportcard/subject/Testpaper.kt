package com.bellarix.exam.api.model.reportcard.subject

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Counts for the subject's testpapers.
 */
@JsonClass(generateAdapter = true)
public data class Testpaper(
  @Json(name = "question_score_correct_count")
  public val questionScoreCorrectCount: Int,
  @Json(name = "question_score_total_count")
  public val questionScoreTotalCount: Int,
  @Json(name = "testpapers_attempted")
  public val testpapersAttempted: Int,
  @Json(name = "testpapers_count")
  public val testpapersCount: Int,
)
