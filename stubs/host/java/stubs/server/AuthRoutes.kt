// Stand-in backend for tests and the start example: the endpoints of the auth module (AuthAPI).
package stubs.server

fun Router.authRoutes(server: StubServer) {
}
