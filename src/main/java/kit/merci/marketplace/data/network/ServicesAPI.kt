/*
 * Declares the Retrofit HTTP endpoints for marketplace purchases. They create TV recharges,
 * cellphone recharges and vouchers, list past transactions of each kind, and find stores that
 * accept a merchant's vouchers. Every call returns an RxJava Single, so the request runs on
 * subscription.
 */
package kit.merci.marketplace.data.network

import foundation.merci.external.data.model.MCIVoucher
import foundation.merci.external.data.model.MCIVoucherTransaction

import io.reactivex.rxjava3.core.Single

import kit.merci.marketplace.data.model.MCIMerchantStore
import kit.merci.marketplace.data.network.requests.CellphoneRechargeCreationBody
import kit.merci.marketplace.data.network.requests.VoucherCreationBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ServicesAPI {

    /**
     * TV recharge and voucher creation share one body type, made of a merchant id and an optional
     * location.
     */
    @POST("/api/v1/customers/tv_recharge")
    fun requestTVRecharge(@Body body: VoucherCreationBody): Single<MCIVoucher>

    @POST("/api/v1/customers/cellphone_recharge")
    fun requestCellphoneRecharge(@Body body: CellphoneRechargeCreationBody): Single<MCIVoucher>

    @POST("/api/v1/customers/vouchers")
    fun requestVoucher(@Body body: VoucherCreationBody): Single<MCIVoucher>

    @GET("/api/v1/customers/tv_recharge/{merchant-id}")
    fun requestTVRechargeTransactions(@Path("merchant-id") merchantId: String): Single<List<MCIVoucherTransaction>>

    /**
     * This history call, unlike the TV recharge and voucher lists, takes no merchant id in its
     * path.
     */
    @GET("/api/v1/customers/cellphone_recharge")
    fun requestCellphoneRechargeTransactions(): Single<List<MCIVoucherTransaction>>

    @GET("/api/v1/customers/vouchers/{merchant-id}")
    fun requestVoucherTransactions(@Path("merchant-id") merchantId: String): Single<List<MCIVoucherTransaction>>

    /**
     * Retrofit leaves out a query parameter whose value is null, so either coordinate can be
     * omitted.
     */
    @GET("/api/v1/customers/vouchers/{merchant-id}/participating-stores")
    fun getParticipatingStores(@Path("merchant-id") merchantId: String,
                               @Query("latitude") latitude: Double?,
                               @Query("longitude") longitude: Double?): Single<List<MCIMerchantStore>>

}
