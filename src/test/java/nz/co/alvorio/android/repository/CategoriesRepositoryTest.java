/*
 * Loads a consumer's categories twice through CategoriesRepository over a proxy service that
 * always lists a single given category, and records every category the repository creates. Any
 * proxied call other than getAnnotationCategories counts as a create; its second argument is taken
 * as the name being posted, and the answer is the same given category. Because the listing never
 * changes, a missing "EV" is still missing on the next load.
 */
package nz.co.alvorio.android.repository;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nz.co.alvorio.android.core.AlvorioApplication;
import nz.co.alvorio.android.model.Category;
import nz.co.alvorio.android.services.CustomerService;
import nz.co.alvorio.android.services.dto.CategoryDto;
import nz.co.alvorio.android.services.dto.ResponseWithResult;
import nz.co.alvorio.android.util.ResultCache;
import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;
import schedulers.SchedulerProvider;

/** A consumer's categories get an "EV" category once; one already there is not posted again. */
@RunWith(RobolectricTestRunner.class)
public class CategoriesRepositoryTest {

    /**
     * JUnit builds a new test instance for each test, so this list starts empty and collects the
     * posts from both loads of one test.
     */
    private final List<String> created = new ArrayList<>();

    private List<Category> load(String name) {
        Category category = new Category();
        category.setName(name);
        category.setIconName("ev");
        CustomerService service = (CustomerService) Proxy.newProxyInstance(CustomerService.class.getClassLoader(), new Class[] {CustomerService.class}, (proxy, method, args) -> {
            // Only the listing call is matched by name; every other method lands in the create
            // branch below.
            if (method.getName().equals("getAnnotationCategories")) return Observable.just(new ResponseWithResult<>(Arrays.asList(category)));
            created.add((String) args[1]);
            return Observable.just(new CategoryDto(new CategoryDto.CategoryResult(category)));
        });
        SchedulerProvider now = new SchedulerProvider() {
            public Scheduler io() { return Schedulers.immediate(); }
            public Scheduler mainThread() { return Schedulers.immediate(); }
            public Scheduler computation() { return Schedulers.immediate(); }
        };
        CategoriesRepository repository = new CategoriesRepository(now,
            ((AlvorioApplication) RuntimeEnvironment.getApplication()).component.appState.get(), service, new ResultCache<>(0));
        // The first load passes false and the second true; only the second load's result is
        // returned, but posts from both are recorded.
        repository.getCategories(501, false).toBlocking().first();
        return repository.getCategories(501, true).toBlocking().first();
    }

    @Test public void anExistingEvCategoryIsNotPostedAgain() {
        // With "EV" already listed, the result is that single category and nothing is posted.
        assertEquals(1, load("EV").size());
        assertTrue(created.isEmpty());
    }

    @Test public void aMissingEvCategoryIsPostedOnEachLoadThatLacksIt() {
        load("Heating");
        // The listing answers "Heating" both times, so each of the two loads posts "EV" once.
        assertEquals(Arrays.asList("EV", "EV"), created);
    }
}
