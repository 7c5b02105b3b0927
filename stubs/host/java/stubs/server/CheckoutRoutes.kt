// Stand-in backend for tests and the start example: the endpoints of checkout's confirm endpoints (CheckoutApi).
package stubs.server

fun Router.checkoutRoutes(server: StubServer) {
}
