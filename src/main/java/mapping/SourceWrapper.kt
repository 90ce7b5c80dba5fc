/*
 * Boxes a Source; SourceWrapperFunction makes one from each input.
 */
package mapping

import util.Source

class SourceWrapper(val source: Source)
