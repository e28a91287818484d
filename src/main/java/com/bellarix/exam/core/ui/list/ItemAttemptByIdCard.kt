/*
 * List item with an access-code field and two buttons whose taps go to an OnBtnClickedListener
 * supplied by the caller.
 */
package com.bellarix.exam.core.ui.list

import android.view.View
import com.bellarix.exam.R
import com.bellarix.exam.databinding.ItemAttemptByIdCardBinding

/**
 * Card to open a test by its access code, with a button to list the user's attempts.
 */
class ItemAttemptByIdCard(
    val onBtnClick: OnBtnClickedListener
) : BaseBindableItem<ItemAttemptByIdCardBinding>() {

    override fun bind(viewBinding: ItemAttemptByIdCardBinding, position: Int) {
        // The typed code is read when the button is tapped and handed on trimmed.
        viewBinding.btnContinue.setOnClickListener {
            // A null or blank field reaches the listener as an empty string, never as null, so the
            // listener has to check for emptiness itself.
            onBtnClick.onContinueBtnClicked(viewBinding.etAccessCode.text?.toString()?.trim().orEmpty())
        }
        viewBinding.btnViewAttempt.setOnClickListener { onBtnClick.onViewAttemptBtnClicked() }
    }

    override fun initializeViewBinding(view: View): ItemAttemptByIdCardBinding {
        return ItemAttemptByIdCardBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.item_attempt_by_id_card
    }

    /**
     * Callbacks for the two buttons: continue receives the code, and view-attempt receives
     * nothing.
     */
    interface OnBtnClickedListener {
        fun onContinueBtnClicked(accessCode: String)
        fun onViewAttemptBtnClicked()
    }
}
