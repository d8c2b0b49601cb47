// media3's extractor interface under an app package (the served androidx.media3 extractor library).
package app.extractors

typealias StreamExtractor = androidx.media3.extractor.Extractor
