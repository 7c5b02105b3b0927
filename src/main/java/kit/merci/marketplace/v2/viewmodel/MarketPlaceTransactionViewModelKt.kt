package kit.merci.marketplace.v2.viewmodel
