/*
 * A ConstraintLayout for a single-line form row with a title, a subtitle and a bottom divider.
 * init reads fslHeader, fslValue and fslShowBottomLine from XML once and recycles the attributes;
 * later setters write to the bound views directly. Compared with FormSimpleComponent, it has no
 * icon, helper or error state, but callers can change the title's color and text size.
 */
package kit.merci.components.forms.ui

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import foundation.merci.external.util.exts.makeGone
import kit.merci.components.forms.R
import kit.merci.components.forms.databinding.MciComponentFormSingleLineBinding

class FormSingleLineComponent  @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = MciComponentFormSingleLineBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val styledAttributes = context.theme.obtainStyledAttributes(attrs, R.styleable.FormSingleLineComponent, 0, 0)
        try {
            val header = styledAttributes.getString(R.styleable.FormSingleLineComponent_fslHeader)
            val description = styledAttributes.getString(R.styleable.FormSingleLineComponent_fslValue)
            // The default is true, so the line is hidden only when the attribute is explicitly
            // false.
            if(styledAttributes.getBoolean(R.styleable.FormSingleLineComponent_fslShowBottomLine, true).not()) {
                binding.bottomLine.makeGone()
            }
            // Calls the String overload, so absent attributes (null) clear both texts.
            setText(header, description)
        } finally {
            styledAttributes.recycle()
        }
    }

    fun setText(@StringRes header: Int?, @StringRes description: Int?) {
        binding.apply {
            header?.let { titleView.setText(it) }
            description?.let { subtitleView.setText(it) }
        }
    }

    fun setText(header: String?, description: String?) {
        binding.apply {
            titleView.text = header
            subtitleView.text = description
        }
    }

    fun setText(@StringRes header: Int?, description: String?) {
        binding.apply {
            header?.let { titleView.setText(it) }
            subtitleView.text = description
        }
    }

    fun setText(header: String?, @StringRes description: Int?) {
        binding.apply {
            titleView.text = header
            description?.let { subtitleView.setText(it) }
        }
    }

    fun setTitle(title : String?){
        binding.titleView.text = title
    }
    /**
     * This can only hide the line: false leaves it as it is, and this class has no method that
     * shows it again.
     */
    fun hideBottomLine(hideLine: Boolean){
        if(hideLine)
            binding.bottomLine.makeGone()
    }
    /**
     * color is a resource id that ContextCompat resolves to a color int; a raw color int passed
     * here would be looked up as an id.
     */
    fun setTextColor(@ColorRes color: Int){
        binding.titleView.setTextColor(ContextCompat.getColor(context, color))
    }

    /**
     * The value is read in sp, so it scales with the user's font size setting; for example, 16f
     * gives 16sp.
     */
    fun setTextSize(textSize : Float){
        binding.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
    }
}
