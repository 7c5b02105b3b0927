// Stand-in backend for tests and the start example: the endpoints of the taxi plug-in (TaxisApi, GeolocationApi).
package stubs.server

fun Router.taxisRoutes(server: StubServer) {
}
