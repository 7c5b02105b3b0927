/*
 * Shows ride categories as tappable rows, each with a name, a car image and a "from" price in
 * which only the price is drawn dark. Which row is selected is read from
 * `DataHolder.selectedCategory` at bind time, and unselected rows are dimmed. Taps only go to
 * `CarAdapterCallback`. The adapter never changes the selection or refreshes itself, so the
 * highlight moves only when rows are bound again after `DataHolder` changes.
 */
package app.merci.merchant.taxis99.ui.ride.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.merci.merchant.taxis99.R
import app.merci.merchant.taxis99.data.model.Category
import app.merci.merchant.taxis99.databinding.MciItemCarCategoryBinding
import app.merci.merchant.taxis99.ui.ride.DataHolder
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

class CarCategoryAdapter(
    private val categories: List<Category>,
    private val callback: CarAdapterCallback
) : RecyclerView.Adapter<CarCategoryAdapter.CarViewHolder>() {

    /**
     * The currency symbol is blanked so the ¤ placeholder prints nothing, leaving a space and then
     * grouped digits with two decimals. Separators follow the default locale; with comma grouping
     * and a dot decimal, 1234.5 becomes " 1,234.50". The category's own currency code is added in
     * front later.
     */
    private val decimalFormat: DecimalFormat = run {
        val symbols = DecimalFormatSymbols.getInstance().apply {
            currencySymbol = ""
        }
        DecimalFormat("¤ ###,###,##0.00", symbols)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarViewHolder {
        val binding = MciItemCarCategoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CarViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CarViewHolder, position: Int) {
        holder.populate(categories[position])
    }

    override fun getItemCount(): Int = categories.size

    inner class CarViewHolder(private val binding: MciItemCarCategoryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun populate(category: Category) = with(binding) {
            categoryTextView.text = category.name

            root.apply {
                // Rows are matched by id. With no selection, every row is drawn at 0.2 alpha.
                alpha = if (category.id == DataHolder.selectedCategory?.id) 1F else 0.2F
            }

            category.getType()?.let { carType ->
                carImageView.setImageResource(carType.drawableId)
            }

            // An unparseable `lowerFare` is shown as zero. For example, "12.3" with `currencyCode`
            // "BRL" gives the `priceText` "BRL 12.30".
            val price = decimalFormat.format(category.lowerFare.toDoubleOrNull() ?: 0.00)
            val priceText = "${category.currencyCode}$price"

            val ssb = SpannableStringBuilder()
            val dark = ForegroundColorSpan(
                ContextCompat.getColor(root.context, R.color.mci_dark_blue_gray)
            )
            // The colour span covers exactly the `priceText` characters.
            val start = ssb.length
            ssb.append(priceText)
            ssb.setSpan(dark, start, ssb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            val fullText = root.context.getString(R.string.ride_from_value, priceText)
            // The price is found in the localized string by a text search for its first
            // occurrence. If the resource text does not contain it, the plain string is shown with
            // no colour.
            val spanStart = fullText.indexOf(priceText)
            // The plain price is swapped for the spanned copy, so only those characters get the
            // colour.
            priceTextView.text = if (spanStart < 0) fullText else SpannedString(
                SpannableStringBuilder(fullText).replace(spanStart, spanStart + priceText.length, ssb)
            )

            root.setOnClickListener { callback.onCarCategorySelected(category) }
        }
    }

    interface CarAdapterCallback {
        fun onCarCategorySelected(category: Category)
    }
}
