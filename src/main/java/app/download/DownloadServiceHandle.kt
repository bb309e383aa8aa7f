package app.download

/** A running download service, as handed to the app's download handlers. */
interface DownloadServiceHandle
