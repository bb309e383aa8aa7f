package core

/** Keeps the request headers of the app's downloads. */
interface DownloadHeadersStore
