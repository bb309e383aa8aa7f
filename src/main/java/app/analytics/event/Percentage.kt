/*
 * Fixed steps from 10 to 90 in tens; PERCENTAGE_30 has ordinal 2 and percentage 30.
 */
package app.analytics.event

enum class Percentage(val percentage: Int) {
    PERCENTAGE_10(10),
    PERCENTAGE_20(20),
    PERCENTAGE_30(30),
    PERCENTAGE_40(40),
    PERCENTAGE_50(50),
    PERCENTAGE_60(60),
    PERCENTAGE_70(70),
    PERCENTAGE_80(80),
    PERCENTAGE_90(90)
}
