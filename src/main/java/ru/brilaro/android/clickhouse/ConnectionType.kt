/*
 * Maps each connection kind to the fixed lowercase label held in type.
 */
package ru.brilaro.android.clickhouse

enum class ConnectionType(val type: String) {
	WiFi("wi-fi"),
	Edge("edge"),
	ThirdGeneration("3g"),
	FourthGeneration("4g"),
	FifthGeneration("5g"),
	Unknown("unknown")
}
