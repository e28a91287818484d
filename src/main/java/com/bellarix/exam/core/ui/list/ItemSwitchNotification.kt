/*
 * Settings row whose switch reflects the stored token and the system notification setting, and
 * which passes the user's toggles to a listener the caller owns.
 */
package com.bellarix.exam.core.ui.list

import android.content.Context
import android.view.View
import android.widget.CompoundButton
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationManagerCompat
import com.bellarix.exam.AppPreferences
import com.bellarix.exam.R
import com.bellarix.exam.core.ui.DataBindingAdapters
import com.bellarix.exam.databinding.ItemSwitchNotificationBinding

/**
 * Settings row with a switch for push notifications. The switch starts on when a token has been
 * uploaded and the system allows notifications; only the user's own changes reach the listener.
 */
class ItemSwitchNotification(
    val context: Context,
    val title: String,
    @DrawableRes val icon: Int,
    val onCheckedChangeListener: CompoundButton.OnCheckedChangeListener
) : BaseBindableItem<ItemSwitchNotificationBinding>() {

    override fun bind(viewBinding: ItemSwitchNotificationBinding, position: Int) {
        viewBinding.title.text = title
        // The title and icon are set on every bind, because a recycled row would otherwise keep
        // the old values.
        DataBindingAdapters.setImageResourceId(viewBinding.logo, icon)

        // The listener is detached while the stored state is set, so binding uploads nothing.
        viewBinding.switchNotification.setOnCheckedChangeListener(null)
        // A null or blank stored token, or notifications blocked by the system, leaves the switch
        // off. Both conditions are read fresh on every bind.
        viewBinding.switchNotification.isChecked = !AppPreferences.firebaseToken.isNullOrBlank() &&
                NotificationManagerCompat.from(context).areNotificationsEnabled()
        // Attached only after isChecked has been set; setting it earlier would fire the listener
        // during binding.
        viewBinding.switchNotification.setOnCheckedChangeListener(onCheckedChangeListener)
    }

    override fun initializeViewBinding(view: View): ItemSwitchNotificationBinding {
        return ItemSwitchNotificationBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.item_switch_notification
    }
}
