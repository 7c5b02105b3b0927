package kit.merci.wallet.service.data.network.request

/**
 * Body for requestLostCardCancel. Nothing in the app builds one with content, so it is sent empty.
 */
class LostCardRequest
