/*
 * Defines the five info tabs as singleton subtypes, each pairing an index, a string resource for
 * its chip label and the composable drawn as its pager page. The screen numbers pages by list
 * position, so each index has to match its place in that list.
 */
package app.infodetails

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import app.infodetails.InfoDetailsScreens.contactScreen
import app.infodetails.InfoDetailsScreens.editorsScreen
import app.infodetails.InfoDetailsScreens.faqScreen
import app.infodetails.InfoDetailsScreens.privacyPolicyScreen
import app.infodetails.InfoDetailsScreens.regulationsScreen
import pl.swipeto.R

sealed class TabItem(val index: Int, @StringRes val titleRes: Int, val content: @Composable () -> Unit) {
    object EditorialTab : TabItem(0, R.string.info_details_tab_editorial, editorsScreen)
    object PrivacyPolicyTab : TabItem(1, R.string.info_details_tab_privacy_policy, privacyPolicyScreen)
    object FaqTab : TabItem(2, R.string.info_details_tab_faq, faqScreen)
    object ContactTab : TabItem(3, R.string.info_details_tab_contact, contactScreen)
    object RegulationsTab : TabItem(4, R.string.info_details_tab_regulations, regulationsScreen)
}
