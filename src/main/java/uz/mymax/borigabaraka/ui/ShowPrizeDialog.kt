/*
 * Shows a full-screen dialog with the name of a prize passed in through fragment arguments, plus a
 * trophy animation, and tells an optional listener when the user leaves it. Create it with
 * newInstance so the Parcelable prize is in the arguments, then attach the listener before showing
 * it. onViewCreated reads the prize, fills the view and wires both exits to the listener: the
 * ripple tap reports and then dismisses, while back or outside-touch cancellation reports through
 * the dialog's cancel listener.
 */
package uz.mymax.borigabaraka.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.airbnb.lottie.LottieAnimationView
import com.andexert.library.RippleView
import uz.mymax.borigabaraka.R
import uz.mymax.borigabaraka.gamemodel.Prize

class ShowPrizeDialog : DialogFragment() {

    var prize : Prize? = null

    var clickListener: onCancelListener? = null

    fun setCancelClickListener(clickListener: onCancelListener) {
        this.clickListener = clickListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    /**
     * The dialog window exists by this point, so its enter and exit animations can be set here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog!!.window?.attributes?.windowAnimations = R.style.DialogAnimation
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Window features must be requested before the dialog's content is set, which happens
        // after this view is returned.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return activity?.layoutInflater?.inflate(R.layout.dialog_prize, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prize = arguments?.getParcelable(ARG_PRIZE)

        // The prize comes only from the arguments, so an instance built without newInstance throws
        // here.
        view.findViewById<TextView>(R.id.tvDialogPrize).text = prize!!.name
        val animView = view.findViewById<LottieAnimationView>(R.id.trophyAnim)
        // The animation plays only up to 70 percent of its timeline.
        animView.setMaxProgress(0.7f)

        view.findViewById<RippleView>(R.id.rippleRestart).setOnRippleCompleteListener {
            clickListener?.onCancelClick()
            dialog!!.dismiss()
        }

        dialog!!.setOnCancelListener {
            clickListener?.onCancelClick()
        }
    }

    companion object {

        private var ARG_PRIZE = "prize"

        fun newInstance(prize: Prize): ShowPrizeDialog {
            val args = Bundle()
            args.putParcelable(ARG_PRIZE, prize)
            val fragment = ShowPrizeDialog()
            fragment.arguments = args
            return fragment
        }
    }

    interface onCancelListener{
        fun onCancelClick()
    }

}
