/*
 * Wraps a list of company users under the clients property.
 */
package ru.brilaro.android.model

import ru.brilaro.android.model.user.CompanyUser

data class ClientsResult(val clients: List<CompanyUser>)
