// Stand-in backend for tests and the start example: the endpoints of the marketplace (ServicesAPI).
package stubs.server

fun Router.marketRoutes(server: StubServer) {
}
