/*
 * Injects the presenter through a module that holds this activity, binds the media views, and
 * wires each action button to its click listener. Loading shows both an inline indicator and a
 * dialog before the account load starts, with the presenter as the callback. On restart, the
 * activity leaves for home as soon as the selected account has an active property.
 */
package nz.co.alvorio.android.ui.switchingyouover

import analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.clicklisteners.ActionClickListener
import app.ui.clicklisteners.CheckStatusClickListener
import app.ui.clicklisteners.LogoutOrPreviewClickListener
import app.ui.clicklisteners.SwitchAccountClickListener
import com.squareup.picasso.Picasso
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.module.SwitchingYouOverActivityModule
import nz.co.alvorio.android.presenter.SwitchingYouOverPresenter
import nz.co.alvorio.android.ui.BaseActivity
import nz.co.alvorio.android.ui.home.HomeActivity
import nz.co.alvorio.android.ui.loading.LoadingDialog

/**
 * Shown while the customer's supply is being switched over: a media feed for shoppers and the
 * ways to follow the switch.
 */
class SwitchingYouOverActivity : BaseActivity() {

    /**
     * These views are looked up once in onCreate and are then reached through binding.
     */
    class Binding(val mediaTitle: TextView, val mediaList: LinearLayout, val loading: View)

    lateinit var presenter: SwitchingYouOverPresenter
    lateinit var picasso: Picasso
    var binding: Binding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as AlvorioApplication).component.createTimelineStore(SwitchingYouOverActivityModule().also { it.activity = this }).injectSwitchingYouOver(this)
        setContentView(R.layout.activity_switching_you_over)
        // binding is set here, so any earlier setLoading call changes nothing.
        binding = Binding(findViewById(R.id.media_title), findViewById(R.id.media_list), findViewById(R.id.switching_loading))
        findViewById<View>(R.id.switching_switch_account).setOnClickListener(SwitchAccountClickListener(this))
        findViewById<View>(R.id.switching_check_status).setOnClickListener(CheckStatusClickListener(this))
        // The call-us and logout buttons pass 0 to their listeners, while the other two pass only
        // the activity.
        findViewById<View>(R.id.switching_call_us).setOnClickListener(ActionClickListener(this, 0))
        findViewById<View>(R.id.switching_logout).setOnClickListener(LogoutOrPreviewClickListener(this, 0))
        analytics().trackScreen("Switching You Over")
        setLoading(true)
        LoadingDialog.show(this)
        presenter.accountInteractor.loadAccount(presenter)
    }

    /** Back from the account picker with an account that has an active property, home shows it. */
    override fun onRestart() {
        super.onRestart()
        // Only an account with at least one active property leaves. With no selected account, or
        // none active, the screen stays.
        if (appState.selectedAccount?.activeProperties?.isNotEmpty() == true) {
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        }
    }

    fun analytics(): AnalyticsTracker = analyticsTracker

    fun setLoading(loading: Boolean) {
        // A null binding is ignored; false removes the indicator from the layout with GONE.
        binding?.loading?.visibility = if (loading) View.VISIBLE else View.GONE
    }
}
