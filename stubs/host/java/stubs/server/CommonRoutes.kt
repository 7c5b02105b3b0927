// Stand-in backend for tests and the start example: the endpoints of the common services (zip code, phone country code, professions).
// JSON names follow kit.merci.common.services' models (@SerializedName).
package stubs.server

/** The common services' part of the state: the known zip codes, the phone country codes, the professions. */
class CommonState {
    data class Address(val address: String?, val neighborhood: String?, val city: String?, val federalState: String?)
    data class Country(val ddi: String, val name: String, val alpha2: String, val alpha3: String)
    data class Profession(val id: Int, val name: String)

    /** Zip code (8 digits) -> address; a zip code not in here is unknown. */
    val zipCodes = linkedMapOf(
        "01310100" to Address("Avenida Paulista", "Bela Vista", "São Paulo", "SP"),
        "20040020" to Address("Avenida Rio Branco", "Centro", "Rio de Janeiro", "RJ"),
        "70040010" to Address(null, null, "Brasília", "DF"),
    )
    val countries = mutableListOf(
        Country("55", "Brasil", "BR", "BRA"),
        Country("1", "Estados Unidos", "US", "USA"),
        Country("351", "Portugal", "PT", "PRT"),
    )
    val professions = mutableListOf(Profession(1, "Advogado"), Profession(2, "Engenheiro"), Profession(3, "Médico"), Profession(4, "Professor"))
}

fun Router.commonRoutes(server: StubServer) {
    val common = server.state.part { CommonState() }

    // LocationApi.requestLocation -> MCIZipCodeAddress. The zip code may come masked ("01310-100").
    get("/api/v1/location/zipcode/{zipcode}", Access.CLIENT) { call ->
        val zip = call.params["zipcode"].orEmpty().filter(Char::isDigit)
        if (zip.length != 8) throw HttpError(400, "Invalid zip code", "The zip code must have 8 digits.")
        val a = common.zipCodes[zip] ?: throw HttpError(404, "Zip code not found", "We could not find this zip code.")
        linkedMapOf("address" to a.address, "neighborhood" to a.neighborhood, "city" to a.city, "federal-state" to a.federalState)
    }

    // LocationApi.requestCountries -> List<MCICountry>.
    get("/api/v1/location/phone-country-code", Access.CLIENT) {
        common.countries.map { linkedMapOf("ddi" to it.ddi, "name" to it.name, "code-alpha2" to it.alpha2, "code-alpha3" to it.alpha3) }
    }

    // ProfessionApi.requestProfessions -> List<MCIProfession>, for a logged customer opening a digital account.
    get("/api/v1/customers/accounts/digital/professions") {
        common.professions.map { linkedMapOf("id" to it.id, "name" to it.name) }
    }
}
