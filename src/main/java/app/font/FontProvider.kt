// Stand-in: a font provider that only a merged lambda names (app.notice.SupplierFactory kind 4, which nothing creates);
// nothing shows what it provides, so it only holds the source it is built from.
package app.font

/** A font provider over its [source]. */
class FontProvider(val source: FontSource)

/** Where a [FontProvider]'s fonts come from (no member is called). */
class FontSource
