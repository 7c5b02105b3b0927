// Stand-in backend for tests and the start example: the endpoints of the common services (zip code, phone country code, professions).
package stubs.server

fun Router.commonRoutes(server: StubServer) {
}
