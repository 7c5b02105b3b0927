// Stand-in backend for tests and the start example: the endpoints of withdraw (merchants nearby).
package stubs.server

fun Router.withdrawRoutes(server: StubServer) {
}
