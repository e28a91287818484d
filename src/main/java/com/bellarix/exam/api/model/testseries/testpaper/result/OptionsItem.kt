/*
 * Holds one option of a result question; Moshi reads and writes it through OptionsItemJsonAdapter,
 * and absent keys take these defaults.
 */
package com.bellarix.exam.api.model.testseries.testpaper.result

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OptionsItem(

	@Json(name="option_id")
	val optionId: Int = 0,

	@Json(name="is_correct")
	val isCorrect: Boolean = false,

	@Json(name="selected")
	val selected: Boolean = false,

	@Json(name="option")
	val option: String = ""
)
