package app.support

/**
 * Named only by DaoProvider's second case, which creates one beside a new AppHelper and keeps
 * nothing of it; no file calls a member of it.
 */
class SupportHelper
