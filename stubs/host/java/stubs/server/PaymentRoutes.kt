// Stand-in backend for tests and the start example: the endpoints of offline payment (PaymentApi).
package stubs.server

fun Router.paymentRoutes(server: StubServer) {
}
