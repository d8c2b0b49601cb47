/*
 * Holds fixed lookup tables from crime map keys to string and drawable resource ids for the safety
 * map. Day numbers map to labels, and crime category names received as text map to labels and
 * icons at two levels: top categories and subcategories. Callers read these maps directly:
 * CrimeTypeClickHandler resolves a top category label, and SafetyMapCallbacks searches dayLabels
 * backwards by rendered text. Keys are matched exactly, so casing and punctuation such as "Fire &
 * Arson" or "Drug offenses" must equal the text being looked up.
 */
package app.maps

import app.res2.DrawableIds
import app.res2.StringRes

/**
 * Label and icon resource id maps for the safety map's report days and crime categories.
 */
object CrimeMapLabels {
    /**
     * Keys are report type numbers. SafetyMapCallbacks finds a key by comparing each label's
     * rendered string with the picked text, so if two labels render alike, the first key in map
     * order wins.
     */
    val dayLabels: Map<Int, Int> = mapOf(
        1 to StringRes.App_Day_Yest,
        2 to StringRes.App_Map_Day1,
        3 to StringRes.App_Map_Day2,
    )

    /**
     * The LinkedHashMap keeps insertion order. "all" is a key here only and has no entry in
     * topCategoryIcons. Looking up a missing name returns null, which CrimeTypeClickHandler turns
     * into an empty label.
     */
    val topCategoryLabels: LinkedHashMap<String, Int> = linkedMapOf(
        "all" to StringRes.App_Type_All,
        "Violent Crime" to StringRes.App_Map_Crimetype1,
        "Property Crime" to StringRes.App_Map_Crimetype2,
        "Public Safety" to StringRes.App_Map_Crimetype3,
        "Drugs And Cybercrime" to StringRes.App_Map_Crimetype4,
        "Social Order" to StringRes.App_Map_Crimetype5,
        "Other Crime" to StringRes.App_Map_Crimetype6,
    )

    /**
     * Subcategory names to label ids; the key set and order match subcategoryIcons entry for
     * entry.
     */
    val subcategoryLabels: LinkedHashMap<String, Int> = linkedMapOf(
        "Assault" to StringRes.App_Map_Assault,
        "Robbery" to StringRes.App_Map_Robbery,
        "Kidnapping" to StringRes.App_Map_Kidnapping,
        "Homicide" to StringRes.App_Map_Homicide,
        "Domestic Violence" to StringRes.App_Map_DomesticViolence,
        "Child Abuse" to StringRes.App_Map_ChildAbuse,
        "Elder Abuse" to StringRes.App_Map_ElderAbuse,
        "Sex Crimes" to StringRes.App_Map_SexCrimes,
        "Stalking" to StringRes.App_Map_Stalking,
        "Human Trafficking" to StringRes.App_Map_HumanTrafficking,
        "Theft" to StringRes.App_Map_Theft,
        "Burglary" to StringRes.App_Map_Burglary,
        "Vandalism" to StringRes.App_Map_Vandalism,
        "Fraud" to StringRes.App_Map_Fraud,
        "Gambling" to StringRes.App_Map_Gambling,
        "Fire & Arson" to StringRes.App_Map_FireArson,
        "Traffic" to StringRes.App_Map_Traffic,
        "Terrorism" to StringRes.App_Map_Terrorism,
        "Environmental Crimes" to StringRes.App_Map_EnvironmentalCrimes,
        "Weapons Offenses" to StringRes.App_Map_WeaponsOffenses,
        "Drug offenses" to StringRes.App_Map_DrugOffenses,
        "Cyber Crimes" to StringRes.App_Map_CyberCrimes,
        "Disorderly conduct" to StringRes.App_Map_DisorderlyConduct,
        "Non-criminal" to StringRes.App_Map_Noncriminal,
        "Alcohol violations" to StringRes.App_Map_AlcoholViolations,
        "Prostitution" to StringRes.App_Map_Prostitution,
        "Crime - Others" to StringRes.App_Map_CrimeOthers,
    )

    /**
     * Top categories reuse subcategory drawables, so one icon can stand for both a category and a
     * subcategory, e.g. ic_homicide for both "Violent Crime" and "Homicide".
     */
    val topCategoryIcons: LinkedHashMap<String, Int> = linkedMapOf(
        "Violent Crime" to DrawableIds.ic_homicide,
        "Property Crime" to DrawableIds.ic_robbery,
        "Public Safety" to DrawableIds.ic_alcohol_violations,
        "Drugs And Cybercrime" to DrawableIds.ic_cyber_crimes,
        "Social Order" to DrawableIds.ic_prostitution,
        "Other Crime" to DrawableIds.ic_child_abuse,
    )

    /**
     * Uses the same keys as subcategoryLabels, so a new subcategory has to be added to both maps.
     */
    val subcategoryIcons: LinkedHashMap<String, Int> = linkedMapOf(
        "Assault" to DrawableIds.ic_assault,
        "Robbery" to DrawableIds.ic_robbery,
        "Kidnapping" to DrawableIds.ic_kidnapping,
        "Homicide" to DrawableIds.ic_homicide,
        "Domestic Violence" to DrawableIds.ic_domestic_violen,
        "Child Abuse" to DrawableIds.ic_child_abuse,
        "Elder Abuse" to DrawableIds.ic_elder_abuse,
        "Sex Crimes" to DrawableIds.ic_sex_crimes,
        "Stalking" to DrawableIds.ic_stalking,
        "Human Trafficking" to DrawableIds.ic_human_traffickir,
        "Theft" to DrawableIds.ic_theft,
        "Burglary" to DrawableIds.ic_burglary,
        "Vandalism" to DrawableIds.ic_vandalism,
        "Fraud" to DrawableIds.ic_fraud,
        "Gambling" to DrawableIds.ic_gambling,
        "Fire & Arson" to DrawableIds.ic_fire_arson,
        "Traffic" to DrawableIds.ic_traffic,
        "Terrorism" to DrawableIds.ic_terrorism,
        "Environmental Crimes" to DrawableIds.ic_environmental_crimes,
        "Weapons Offenses" to DrawableIds.ic_weapons_offenses,
        "Drug offenses" to DrawableIds.ic_drug_offenses,
        "Cyber Crimes" to DrawableIds.ic_cyber_crimes,
        "Disorderly conduct" to DrawableIds.ic_disorderly_conduct,
        "Non-criminal" to DrawableIds.ic_non_criminal,
        "Alcohol violations" to DrawableIds.ic_alcohol_violations,
        "Prostitution" to DrawableIds.ic_prostitution,
        "Crime - Others" to DrawableIds.ic_crime_others,
    )
}
