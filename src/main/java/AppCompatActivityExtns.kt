/*
 * Supplies activities with a lazy ViewModel delegate, scoped to the activity and built through
 * ViewModelFactory with the application context.
 */
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bellarix.exam.core.ui.ViewModelFactory

inline fun <reified X: ViewModel> AppCompatActivity.activityModelRoot(): Lazy<X> {
    return lazy { ViewModelProvider(this, ViewModelFactory(this.applicationContext))[X::class.java] }
}
