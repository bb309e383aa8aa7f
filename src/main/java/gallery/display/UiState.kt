/*
 * Combines the gallery display, an optional error and a loading flag; the defaults give a closed,
 * error-free, idle screen.
 */
package gallery.display

import app.errorstate.ErrorState

data class UiState(val galleryDisplayState: GalleryDisplayState = GalleryDisplayState.ClosedGallery,
                   val uiError: ErrorState? = null,
                   val isLoading:Boolean = false)
