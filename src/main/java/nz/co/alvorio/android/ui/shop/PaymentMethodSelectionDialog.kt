/*
 * Lets the user pick one of the current account's pay-now payment methods from a single-choice
 * list and reports the choice to a listener. onAttach injects the presenter through a component
 * built with a ViewModule that holds this dialog. onViewCreated then checks the layout, builds the
 * binding, copies selectedMethod and usePreferred into the presenter, fills the list and
 * preselects an entry. Callers should set selectedMethod, usePreferred and listener before the
 * view is created, because onViewCreated copies the first two into the presenter.
 * notifyPaymentMethodSelected passes the choice on and then closes the dialog.
 */
package nz.co.alvorio.android.ui.shop

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ListView
import androidx.viewbinding.ViewBindings
import app.binding.PaymentMethodSelectionBinding
import app.contract.ViewModule
import javax.inject.Inject
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.model.PaymentMethod
import nz.co.alvorio.android.ui.BaseDialogFragment
import nz.co.alvorio.android.ui.loading.LoadingDialog
import nz.co.alvorio.android.ui.widget.overrides.Button
import nz.co.alvorio.android.ui.widget.overrides.CheckedTextView
import nz.co.alvorio.android.ui.widget.overrides.TextView
import nz.co.alvorio.android.util.ViewMarginHelper
import shop.DismissDialogListener
import app.listener.PaymentMethodAdapter
import app.listener.PaymentMethodItemClickListener
import app.listener.PaymentMethodPresenter
import app.listener.PaymentPreferencesClickListener

@SuppressLint("LogNotTimber")
class PaymentMethodSelectionDialog : BaseDialogFragment() {

    override fun getLayoutId(): Int {
        return R.layout.dialog_payment_method_selection
    }

    /**
     * This is lateinit, so reading it before assignment throws. onViewCreated assigns it on the
     * presenter's view while filling the list.
     */
    lateinit var adapter: PaymentMethodAdapter

    interface PaymentMethodSelectionListener {

        fun onPaymentMethodSelected(paymentMethod: PaymentMethod)
    }

    @Inject
    lateinit var presenter: PaymentMethodPresenter

    /**
     * Stays null until onViewCreated has found every required child, so setCheckedState does
     * nothing before then.
     */
    var binding: PaymentMethodSelectionBinding? = null

    /**
     * Preselection hint copied into the presenter in onViewCreated. When it is null, the account's
     * preferred method is preselected instead.
     */
    var selectedMethod: PaymentMethod? = null

    /**
     * When this is null, notifyPaymentMethodSelected does nothing at all, including not
     * dismissing.
     */
    var listener: PaymentMethodSelectionListener? = null

    /**
     * Set in the initializer so every instance carries this theme from construction.
     */
    init {
        themeResId = R.style.Alvorio_Dialog
    }

    /**
     * Combined with the preselected method's isPreferred flag to decide the check state: true
     * together with a non-preferred selection turns it on.
     */
    var usePreferred = true

    override fun isCancelable(): Boolean = true

    public override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to happen here, before onViewCreated reads the presenter. The ViewModule
        // carries this dialog into the injected graph.
        val module = ViewModule()
        module.view = this
        (context.applicationContext as AlvorioApplication)
            .component
            .createPaymentMethodSelectionInjector(module)
            .inject(this)
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // missingId always holds the ID currently being looked up, so a failed lookup makes the
        // exception below name that view. For example, a layout without payment_method_list fails
        // with that resource name. The close, done and title views are only checked for presence
        // here.
        var missingId = R.id.payment_method_close
        if ((ViewBindings.findChildViewById<View>(view, missingId) as ImageButton?) != null) {
            missingId = R.id.payment_method_preferences
            val preferencesView = ViewBindings.findChildViewById<View>(view, missingId) as TextView?
            if (preferencesView != null) {
                missingId = R.id.payment_method_done
                if ((ViewBindings.findChildViewById<View>(view, missingId) as Button?) != null) {
                    missingId = R.id.payment_method_title
                    if ((ViewBindings.findChildViewById<View>(view, missingId) as TextView?) != null) {
                        missingId = R.id.payment_method_list
                        val listView = ViewBindings.findChildViewById<View>(view, missingId) as ListView?
                        if (listView != null) {
                            missingId = R.id.payment_method_check
                            val checkedTextView = ViewBindings.findChildViewById<View>(view, missingId) as CheckedTextView?
                            if (checkedTextView != null) {
                                // The root of this layout must be a LinearLayout.
                                view as LinearLayout
                                binding = PaymentMethodSelectionBinding(preferencesView, listView, checkedTextView)
                                preferencesView.setOnClickListener(PaymentPreferencesClickListener(this))

                                // The presenter receives the caller's hints before the session is
                                // read. Later steps read selectedMethod back from the presenter,
                                // not from this field.
                                presenter.selectedMethod = selectedMethod
                                presenter.usePreferred = usePreferred
                                val session = presenter.session
                                val dialog = presenter.view
                                if (session.preferencesHidden) {
                                    dialog.binding?.preferencesView?.visibility = View.GONE
                                }
                                // Throws if the session has no current account. The list is built
                                // only from that account's payNowPaymentMethods.
                                val account = session.currentAccount()!!
                                val paymentMethods = account.payNowPaymentMethods
                                val methodAdapter = PaymentMethodAdapter(dialog.activity, paymentMethods)
                                dialog.adapter = methodAdapter
                                dialog.binding?.listView?.adapter = methodAdapter
                                val current = presenter.selectedMethod
                                // An explicit selection wins over the preferred flag. Example:
                                // with methods [A, B(preferred), C] and no selection the result is
                                // 1, and with selection C it is 2. A selection not in the list, or
                                // a list with no preferred method, gives -1.
                                val currentPosition = if (current == null) {
                                    paymentMethods.indexOfFirst { it.isPreferred }
                                } else {
                                    paymentMethods.indexOf(current)
                                }
                                // On -1 nothing is checked, and the presenter's selectedMethod
                                // keeps whatever was copied in.
                                if (currentPosition != -1) {
                                    presenter.selectedMethod = paymentMethods[currentPosition]
                                    dialog.binding?.listView?.setItemChecked(currentPosition, true)
                                    // Checked only when usePreferred is true and the preselected
                                    // method is not the preferred one. In the example above,
                                    // selecting C with usePreferred true checks it, while
                                    // selecting B does not.
                                    dialog.setCheckedState(usePreferred && presenter.selectedMethod?.isPreferred == false)
                                }

                                // The non-null assertion holds because binding was assigned on
                                // this instance a few lines above.
                                binding!!.listView.onItemClickListener = PaymentMethodItemClickListener(this)
                                view.findViewById<View>(R.id.payment_method_done)
                                    .setOnClickListener(DismissDialogListener(this, 0))
                                // Returning here skips the exception that is reserved for a
                                // missing view.
                                return
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    /**
     * Dismisses only after a listener has been notified; with no listener the dialog stays open.
     */
    fun notifyPaymentMethodSelected(paymentMethod: PaymentMethod) {
        listener?.let {
            it.onPaymentMethodSelected(paymentMethod)
            dismiss()
        }
    }

    fun setCheckedState(checked: Boolean) {
        // Returns silently before the binding exists. Otherwise the flag and the checked text view
        // go to ViewMarginHelper.
        val binding = binding ?: return
        ViewMarginHelper.update(checked, binding.checkedTextView)
    }

    fun showLoading() {
        LoadingDialog.show(activity)
    }
}
