package div.extension

import android.view.View
import com.yandex.div.core.extension.DivExtensionHandler
import com.yandex.div.core.view2.Div2View
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div2.DivBase

// Default no-op: nothing to prepare.
fun prepareExtension(handler: DivExtensionHandler?, div: DivBase, expressionResolver: ExpressionResolver) {
}

// Default no-op: nothing to bind.
fun bindExtension(handler: DivExtensionHandler?, divView: Div2View, view: View, div: DivBase) {
}
