/*
 * Lazy fragment ViewModel delegates built through ViewModelFactory on first read.
 */
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bellarix.exam.core.ui.ViewModelFactory

inline fun <reified X : ViewModel> Fragment.fragModel(): Lazy<X> {
    return lazy {
        // Scoped to this fragment; throws if detached at first read.
        ViewModelProvider(this, ViewModelFactory(this@fragModel.context!!.applicationContext))[X::class.java]
    }
}

inline fun <reified X : ViewModel> Fragment.activityModel(): Lazy<X> {
    return lazy {
        // Activity scope lets sibling fragments share one instance.
        ViewModelProvider(this.activity!!, ViewModelFactory(this@activityModel.context!!.applicationContext))[X::class.java]
    }
}
