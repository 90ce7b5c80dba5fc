/*
 * An envelope whose data holds one category under a category key; CategoryResultMapper unwraps it.
 */
package nz.co.alvorio.android.services.dto

import nz.co.alvorio.android.model.Category

class CategoryDto(data: CategoryResult) : ResponseWithResult<CategoryDto.CategoryResult>(data) {
    class CategoryResult(val category: Category)
}
