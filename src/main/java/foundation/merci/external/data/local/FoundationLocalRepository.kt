/*
 * Stores, loads and removes the customer home through the BaseKeystore helpers, always pairing the
 * data file with its key file. The Operator variants return Rx types for chaining. Loading
 * deserializes the home through a Gson TypeToken and filters its merchants before passing it on.
 * Removal deletes both files together.
 */
package foundation.merci.external.data.local

import android.content.Context

import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional

import com.google.gson.reflect.TypeToken

import foundation.merci.external.arch.data.BaseKeystore
import foundation.merci.external.data.model.MCICustomerHome

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

internal class FoundationLocalRepository : BaseKeystore() {

    companion object {
        private const val HOME_FILENAME = "home.data"
        private const val HOME_SYM_KEY = "home_key.data"
    }

    fun storeHome(context: Context, home: MCICustomerHome) {
        store(context, home, HOME_FILENAME, HOME_SYM_KEY)
    }

    fun storeHomeOperator(context: Context, home: MCICustomerHome): Completable {
        return storeOperator(context, home, HOME_FILENAME, HOME_SYM_KEY)
    }

    fun loadHomeOperator(context: Context): Single<Optional<MCICustomerHome>> {
        // The anonymous TypeToken subclass keeps the generic type available at runtime for Gson.
        val homeType = object : TypeToken<MCICustomerHome>() {}.type

        return loadOperator<MCICustomerHome>(context, HOME_FILENAME, HOME_SYM_KEY, homeType)
            .map {
                val home = it.toNullable()
                // A missing home skips filtering and stays an empty Optional.
                home?.filterMerchants()
                
                home.toOptional()
            }
    }

    fun removeHomeOperator(context: Context): Completable {
        return deleteFilesOperator(context, true, setOf(HOME_FILENAME, HOME_SYM_KEY))
    }

}
