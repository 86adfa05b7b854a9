/*
 * Builds one alert window on the given activity with XToast, and the type code passed at
 * construction decides which parts of the custom_layout_alert layout are shown. The constructor
 * runs initDialog, which sets the title and message, sets up the buttons for the type and stores
 * the result in xtoast. show then displays it and, for type 3, starts a spinner. Button taps go to
 * onClickListener with a position code: 0 for the single text button, 1 for the left button and 2
 * for the right button.
 */
package free.vpn.x.secure.master.vpn.base

import android.app.Activity
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView

import com.hjq.xtoast.XToast
import com.km.commonuilibs.GlobalApp

import free.vpn.x.secure.master.vpn.R
import free.vpn.x.secure.master.vpn.models.users.AppProfile

class MyAppDialog(
  var mActivity: Activity,
  private var title: String = "",
  private var content: String = "",
  private var type: Int = 1,
  private var bottomTitle1: String = "",
  private var bottomTitle2: String = "",
  private var outTouchable: Boolean = true
) {

  /**
   * Assigned only by initDialog, which the init block calls, so it is set before any caller can
   * reach show.
   */
  lateinit var xtoast: XToast<*>
    private set
  /**
   * Looked up only for type 3 and stays null for every other type, so show and startAnimation
   * leave it alone.
   */
  private var loadingView: ImageView? = null
  /**
   * Read when a tap happens, so it can be set at any time before then; with no listener a tap does
   * nothing.
   */
  var onClickListener: OnViewsClickListener? = null

  interface OnViewsClickListener {
    fun onClick(view: View, position: Int)
  }

  init {
    // Must run during construction so that xtoast exists; the constructor values are read only
    // here.
    initDialog()
  }

  fun initDialog() {
    val builder = XToast<XToast<*>>(mActivity)
      .setContentView(R.layout.custom_layout_alert)
      .setDuration(0)
      .setAnimStyle(android.R.style.Animation_Translucent)
      .setOutsideTouchable(outTouchable)
      .setText(R.id.tv_alert_title, title)
      .setText(R.id.tv_alert_msg, content)
      .setOnToastListener(object : XToast.OnToastListener {
        override fun onShow(toast: XToast<*>) {
        }

        override fun onDismiss(toast: XToast<*>) {
        }

      })

    // Each branch sets all four sections explicitly, so no type depends on another type's
    // settings; a type outside 0 to 5 keeps the visibilities and button texts of the layout file.
    when (type) {
      // Type 1 shows two buttons with the right one highlighted.
      1 -> {
        builder.setVisibility(R.id.ll_btn_yes_and_no, View.VISIBLE)
        builder.setVisibility(R.id.tv_single_text, View.GONE)
        builder.setVisibility(R.id.ll_load_view, View.GONE)
        builder.setVisibility(R.id.clLoading, View.GONE)
        builder.setTextColor(R.id.btn_left, GlobalApp.getColorById(R.color.common_title_top))
        builder.setBackground(R.id.btn_left, null)
        builder.setText(R.id.btn_left, bottomTitle1)
        builder.setTextColor(R.id.btn_right, GlobalApp.getColorById(R.color.dialog_highlight_btn_text))
        // The highlighted right button's drawable depends on AppProfile.isRTL; type 0 uses the
        // same two drawables the other way round for its highlighted left button.
        if (!AppProfile.isRTL){
          builder.findViewById<View>(R.id.btn_right).background = builder.context.getDrawable(R.drawable.button_newcommend_no_right_foreground)
        } else {
          builder.findViewById<View>(R.id.btn_right).background = builder.context.getDrawable(R.drawable.button_newcommend_yes_left_folat)
        }
        builder.setText(R.id.btn_right, bottomTitle2)
      }
      // Type 2 shows one tappable text line, which reports position 0.
      2 -> {
        builder.setVisibility(R.id.ll_btn_yes_and_no, View.GONE)
        builder.setVisibility(R.id.tv_single_text, View.VISIBLE)
        builder.setVisibility(R.id.ll_load_view, View.GONE)
        builder.setVisibility(R.id.clLoading, View.GONE)
        builder.setText(R.id.tv_single_text, bottomTitle1)
        builder.setTextColor(R.id.tv_single_text, GlobalApp.getColorById(R.color.common_button_yes_text))
      }
      // Type 3 shows the loading view only, with no buttons, and keeps the spinner image so that
      // show can animate it.
      3 -> {
        builder.setVisibility(R.id.ll_btn_yes_and_no, View.GONE)
        builder.setVisibility(R.id.tv_single_text, View.GONE)
        builder.setVisibility(R.id.ll_load_view, View.VISIBLE)
        builder.setVisibility(R.id.clLoading, View.GONE)
        loadingView = builder.findViewById(R.id.iv_loading)
      }
      // Types 4 and 5 show both buttons together with clLoading and remove the button backgrounds;
      // they differ only in text colours.
      4 -> {
        builder.setVisibility(R.id.ll_btn_yes_and_no, View.VISIBLE)
        builder.setVisibility(R.id.tv_single_text, View.GONE)
        builder.setVisibility(R.id.ll_load_view, View.GONE)
        builder.setVisibility(R.id.clLoading, View.VISIBLE)
        builder.setTextColor(R.id.btn_left, GlobalApp.getColorById(R.color.common_button_yes_text))
        builder.setBackground(R.id.btn_left, null)
        builder.setText(R.id.btn_left, bottomTitle1)
        builder.setTextColor(R.id.btn_right, GlobalApp.getColorById(R.color.common_title_top))
        builder.setBackground(R.id.btn_right, null)
        builder.setText(R.id.btn_right, bottomTitle2)
      }
      5 -> {
        builder.setVisibility(R.id.ll_btn_yes_and_no, View.VISIBLE)
        builder.setVisibility(R.id.tv_single_text, View.GONE)
        builder.setVisibility(R.id.ll_load_view, View.GONE)
        builder.setVisibility(R.id.clLoading, View.VISIBLE)
        builder.setTextColor(R.id.btn_left, GlobalApp.getColorById(R.color.c_dialog_btn_text))
        builder.setBackground(R.id.btn_left, null)
        builder.setText(R.id.btn_left, bottomTitle1)
        builder.setTextColor(R.id.btn_right, GlobalApp.getColorById(R.color.c_dialog_btn_text))
        builder.setBackground(R.id.btn_right, null)
        builder.setText(R.id.btn_right, bottomTitle2)
      }
      // Type 0 shows two buttons with the left one highlighted, the opposite of type 1.
      0 -> {
        builder.setVisibility(R.id.ll_btn_yes_and_no, View.VISIBLE)
        builder.setVisibility(R.id.tv_single_text, View.GONE)
        builder.setVisibility(R.id.ll_load_view, View.GONE)
        builder.setVisibility(R.id.clLoading, View.GONE)
        builder.setTextColor(R.id.btn_left, GlobalApp.getColorById(R.color.dialog_highlight_btn_text))
        if (!AppProfile.isRTL)
          builder.findViewById<View>(R.id.btn_left).background = builder.context.getDrawable(R.drawable.button_newcommend_yes_left_folat)
        else
          builder.findViewById<View>(R.id.btn_left).background = builder.context.getDrawable(R.drawable.button_newcommend_no_right_foreground)

        builder.setText(R.id.btn_left, bottomTitle1)
        builder.setTextColor(R.id.btn_right, GlobalApp.getColorById(R.color.common_title_top))
        builder.setBackground(R.id.btn_right, null)
        builder.setText(R.id.btn_right, bottomTitle2)
      }
    }
    // Listeners are attached to all three controls for every type; hidden controls never get a
    // tap.
    builder.setOnClickListener(R.id.tv_single_text) { _: XToast<*>, view: View -> onBtnClick(view) }
    builder.setOnClickListener(R.id.btn_left) { _: XToast<*>, view: View -> onLeftBtnClick(view) }
    builder.setOnClickListener(R.id.btn_right) { _: XToast<*>, view: View -> onCancelClick(view) }
    this.xtoast = builder
  }

  fun show() {
    // This guard stops repeated calls from showing the window twice or restarting the spinner.
    if (xtoast.isShowing)
      return
    xtoast.show()
    if (type == 3) {
      // The spin is posted on the image view itself and starts 100 ms after showing; only type 3
      // has that view.
      this.loadingView?.postDelayed(this::startAnimation, 100)
    }
  }

  private fun onBtnClick(view: View) {
    onClickListener?.onClick(view, 0)
  }

  private fun onLeftBtnClick(view: View) {
    onClickListener?.onClick(view, 1)
  }

  private fun onCancelClick(view: View) {
    onClickListener?.onClick(view, 2)
  }

  /**
   * Loads rotate_animation and sets a linear interpolator so the rotation keeps a constant speed.
   */
  private fun startAnimation() {
    val operatingAnim = AnimationUtils.loadAnimation(mActivity, R.anim.rotate_animation)
    val lin = LinearInterpolator()
    operatingAnim.interpolator = lin
    loadingView?.startAnimation(operatingAnim)
  }

}
