package nz.co.alvorio.android.services.mock

import mockdata.MockDataSource
import nz.co.alvorio.android.model.Category
import nz.co.alvorio.android.services.CustomerService
import nz.co.alvorio.android.services.dto.CategoryDto
import rx.Observable

class MockCustomerService(dataSource: MockDataSource) : CustomerService by dataSource.create(CustomerService::class.java) {
    /** The categories created in this run, each answered from its request under the next free id. */
    private val createdCategories = ArrayList<Category>()

    override fun createAnnotationCategory(consumerId: Int, name: String, icon: String, visible: Boolean): Observable<CategoryDto> =
        getAnnotationCategories(consumerId).map { listed ->
            val category = Category()
            category.id = (listed.data + createdCategories).maxOf { it.id } + 1
            category.name = name
            category.iconName = icon
            category.isVisible = visible
            createdCategories.add(category)
            CategoryDto(CategoryDto.CategoryResult(category))
        }
}
