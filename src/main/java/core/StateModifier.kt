package core

/** Changes the app's stored download state. */
interface StateModifier
